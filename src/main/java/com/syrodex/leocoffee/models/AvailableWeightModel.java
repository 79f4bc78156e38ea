package com.syrodex.leocoffee.models;

/**
 * Plain holder for one weight a product is sold in: the name shown in the list, the value sent
 * with the cart, and whether it is the selected one. The selected master attribute is stored but
 * nothing reads it back.
 */
public class AvailableWeightModel {

    private String masterName;
    private String masterValue;
    private String selectedMasterAttribute;
    private boolean selected;

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getMasterValue() {
        return masterValue;
    }

    public void setMasterValue(String masterValue) {
        this.masterValue = masterValue;
    }

    public void setSelectedMasterAttribute(String selectedMasterAttribute) {
        this.selectedMasterAttribute = selectedMasterAttribute;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
