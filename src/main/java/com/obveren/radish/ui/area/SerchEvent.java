/*
 * Event object carrying a list of BenefitSearchParams. The no-argument constructor leaves the list
 * null until setParams is called.
 */
package com.obveren.radish.ui.area;

import com.obveren.radish.entity.params.Site.BenefitSearchParams;

import java.util.List;

public class SerchEvent {

    private List<BenefitSearchParams> params;

    public SerchEvent() {
    }
    public SerchEvent(List<BenefitSearchParams> params){
        this.params = params;
    }
    public List<BenefitSearchParams> getParams(){
        return this.params;
    }
    public void setParams(List<BenefitSearchParams> params){
        this.params = params;
    }
}
