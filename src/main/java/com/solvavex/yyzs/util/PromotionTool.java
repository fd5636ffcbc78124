/*
 * Decides whether a promotion applies to the current store and to a customer. Each check matches
 * against a comma-separated id list in which "0" means everyone.
 */
package com.solvavex.yyzs.util;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.model.Member;

public class PromotionTool {
    //判断当前门店是否参与活动
    public static boolean checkStore(String storeIds) {
        // Only the exact string "0" means all stores, so a list such as "0,5" is still matched
        // entry by entry.
        if(storeIds.equals("0")){
            return true;
        }
        // For example, "3,7" with STORE_ID "7" returns true. Entries are compared without
        // trimming, so "3, 7" would not match store 7.
        String[] stores = storeIds.split(",");
        for (String store : stores) {
            if(store.equals(SPHelper.getInstance().getString("STORE_ID"))){
                return true;
            }
        }
        return false;
    }

    //判断会员是否参与活动
    public static boolean checkVip(Member member, String typeString) {
        if(typeString.equals("0")){
            return true;
        }
        // "99" admits a sale with no member; when a member is present, "99" falls through to the
        // list match below.
        if(typeString.equals("99") && member==null){
            return true;
        }
        if(member == null){
            return false;
        }
        // A member whose typeid is "2" matches "1,2"; any list other than "0" or a lone "99"
        // rejects a null member.
        String[] typeids = typeString.split(",");
        for (String typeid : typeids) {
            if(typeid.equals(member.getTypeid())){
                return true;
            }
        }
        return false;
    }
}
