package com.evnevex.tmhalalrecipes;

/**
 * One recipe as it is stored under a database node. The database maps each child onto this class
 * through the no-argument constructor and the setters, so the field names match the stored keys.
 */
public class DataHome {
    private String image;
    private String title;
    private String description;
    private String ingredients;
    private String directions;

    public DataHome() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getDirections() {
        return directions;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }
}
