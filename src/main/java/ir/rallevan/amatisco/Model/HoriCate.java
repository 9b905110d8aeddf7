package ir.rallevan.amatisco.Model;

/**
 * A category of the main screen's strip as the shop's categories.json gives it.
 */
public class HoriCate {
    private String id;
    private String catname;
    private String img;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getImg() {
        return img;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
