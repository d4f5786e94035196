/*
 * Two plain string holders for styling: PlugEntity pairs a color with a config string, and
 * ThemeColor carries five color strings for a gradient start and end, a background, a secondary
 * view background and divider lines. Neither class validates or converts its values. Both are
 * non-static inner classes, so each instance must be created through an existing PlugFormat
 * object, e.g. outer.new ThemeColor().
 */
package com.velverix.zgby.skin;

/**设置皮肤与插件的样式
 */
public class PlugFormat {

    //插件实体类
    public class PlugEntity {
        private String color;
        private String config;

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    //主题颜色  背景色   背景二级色   分割线颜色
    public class ThemeColor {
        /**
         * primary_start and primary_end are independent fields, and nothing here requires both to
         * be set before they are read.
         */
        private String primary_start;
        private String primary_end;
        private String background;
        private String view_background;
        private String segmentation;

        public String getPrimary_start() {
            return primary_start;
        }

        public void setPrimary_start(String primary_start) {
            this.primary_start = primary_start;
        }

        public String getPrimary_end() {
            return primary_end;
        }

        public void setPrimary_end(String primary_end) {
            this.primary_end = primary_end;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getView_background() {
            return view_background;
        }

        public void setView_background(String view_background) {
            this.view_background = view_background;
        }

        public String getSegmentation() {
            return segmentation;
        }

        public void setSegmentation(String segmentation) {
            this.segmentation = segmentation;
        }


    }
}
