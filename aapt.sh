#!/usr/bin/env bash
# Called by Maven in generate-sources, from target/: unpacks each AAR that the dependency plugin copied
# (target/aar/main into classes, target/aar/test into test-classes), then one aapt call makes R for
# the app and for every AAR package, and the resource apk that Robolectric loads.
# Usage: aapt.sh <project dir> <android framework apk>
set -eu
project=$1
mkdir -p classes test-classes generated-sources/r aar/x
res=() packages=()
for scope in main test; do
    out=classes; [ $scope = test ] && out=test-classes
    for aar in aar/$scope/*.aar; do
        x=aar/x/$(basename "$aar" .aar)
        rm -rf "$x"; unzip -qo "$aar" -d "$x"
        for jar in "$x"/classes.jar "$x"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d $out
        done
        if [ -d "$x/res" ]; then
            res+=(-S "$x/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M "$project/src/main/AndroidManifest.xml" -I "$2" \
    -S "$project/src/main/res" "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J generated-sources/r -F resources.ap_
