package ir.rallevan.amatisco.Model;

import java.util.List;

/**
 * A banner as the shop's sliders.json gives it: its type and its meta tags (img, id, url, timer).
 */
public class Slider {
    private String type;
    private List<Meta> meta;

    public String getType() {
        return type;
    }

    public List<Meta> getMeta() {
        return meta;
    }

    public static class Meta {
        private String tag;
        private String value;

        public String getTag() {
            return tag;
        }

        public String getValue() {
            return value;
        }
    }
}
