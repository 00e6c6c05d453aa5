/*
 * Groups the VIP rights list and the Production list returned together by ProductionService's
 * vipInfo calls.
 */
package com.lanrafen.http.data;

import com.lanrafen.bean.Production;
import com.lanrafen.bean.VipRights;

import java.util.List;

public class VipInfo {
    private List<VipRights> rightsList;
    private List<Production> productionList;

    public List<VipRights> getRightsList() {
        return rightsList;
    }

    public List<Production> getProductionList() {
        return productionList;
    }
}
