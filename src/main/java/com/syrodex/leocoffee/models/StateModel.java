package com.syrodex.leocoffee.models;

/**
 * Plain holder for one state of the checkout's state spinners. The id is stored but nothing reads
 * it; checkout sends the state name.
 */
public class StateModel {

    private String stateId;
    private String stateName;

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
