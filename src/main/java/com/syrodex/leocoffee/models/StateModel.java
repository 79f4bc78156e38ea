package com.syrodex.leocoffee.models;

/**
 * Plain holder for one state of the checkout's state spinners. Checkout sends the id as stateid
 * and the spinners show the name.
 */
public class StateModel {

    private String stateId;
    private String stateName;

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

}
