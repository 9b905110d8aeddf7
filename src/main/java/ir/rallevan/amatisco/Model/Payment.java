/*
 * Holds one payment method that Gson fills from payments.json by field name, so each field name
 * must match its JSON key. Only selected can be changed after parsing; every other field is
 * read-only.
 */
package ir.rallevan.amatisco.Model;

/**
 * A payment method as the shop's payments.json gives it. isonline is 1 for an online gateway.
 */
public class Payment {
    private int id;
    private String payname;
    private String paytype;
    private int isonline;
    private String merchentid;
    private String user;
    private String pass;
    private String comments;
    /**
     * Not read from the JSON, so it starts false after parsing and changes only through
     * setSelected.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getPayname() {
        return payname;
    }

    public String getPaytype() {
        return paytype;
    }

    /**
     * Returns the raw int from the JSON, not a boolean, despite the is prefix.
     */
    public int isIsonline() {
        return isonline;
    }

    public String getMerchentid() {
        return merchentid;
    }

    public String getUser() {
        return user;
    }

    public String getPass() {
        return pass;
    }

    public String getComments() {
        return comments;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
