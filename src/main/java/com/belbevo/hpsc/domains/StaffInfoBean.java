package com.belbevo.hpsc.domains;

/**
 * A staff member as the search picker lists one for the saved-SMS branch of CommonSearchPresenter.
 */
public class StaffInfoBean {
    public static class StaffInfoBeanData {
        private int staffid;
        private String name;
        private transient boolean selected;

        public int getStaffId() {
            return staffid;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
