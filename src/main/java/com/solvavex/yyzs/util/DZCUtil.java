/*
 * Parses a scale barcode string against a layout rule and a flag list, both read once from
 * SPHelper storage and cached in this singleton. The rule's counts of 'F', 'W', 'E' and 'N'
 * characters set the widths of four consecutive segments. handleDZCCode checks the code's length
 * and leading flag, then slices the segments into a shared map.
 */
package com.solvavex.yyzs.util;

import com.lany.sp.SPHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

//电子秤二维码的处理
public class DZCUtil {

    private List<String> bzList;//标志集合
    /**
     * These widths are set only inside getPos_dzc when the rule is first loaded; until then they
     * are 0.
     */
    private int flagLength,weightLength, amountLength,numberLength;
    private String pos_dzc;//二维码规则
    private String pos_dzc_flag;//标志位
    private int pos_dzc_num;

    /**
     * One map serves every call: handleDZCCode clears it, so a map returned earlier changes on the
     * next call.
     */
    HashMap hashMap = new HashMap();

    private static DZCUtil ourInstance = new DZCUtil();

    public static DZCUtil getInstance() {
        if(ourInstance == null){
            ourInstance = new DZCUtil();
        }
        return ourInstance;
    }
    /**
     * 重置实例
     */
    public void reset(){
        // Only the static reference is cleared; the next getInstance builds a new instance that
        // reloads the rule, flags and digit count from storage.
        ourInstance = null;
    }
    private DZCUtil() {
    }

    public String getPos_dzc() {
        if( pos_dzc == null){
            String pos_dzc_str = SPHelper.getInstance().getString("POS_DZC");
            setPos_dzc(pos_dzc_str);
            // Each count is the length minus the length without that letter, so rule
            // "FFWWWWWEEEEENNN" gives 2, 5, 5 and 3. Slicing takes the segments in F, W, E, N
            // order wherever the letters sit.
            flagLength = pos_dzc_str.length() - pos_dzc_str.replace("F","").length();
            weightLength = pos_dzc_str.length() - pos_dzc_str.replace("W","").length();
            amountLength = pos_dzc_str.length() - pos_dzc_str.replace("E","").length();
            numberLength = pos_dzc_str.length() - pos_dzc_str.replace("N","").length();
        }

        return pos_dzc;
    }

    public void setPos_dzc(String pos_dzc) {
        this.pos_dzc = pos_dzc;
    }

    public String getPos_dzc_flag() {
        if(pos_dzc_flag == null){
            String pos_dzc_str = SPHelper.getInstance().getString("POS_DZC_FLAG");
            setPos_dzc_flag(pos_dzc_str);
        }
        return pos_dzc_flag;
    }

    public void setPos_dzc_flag(String pos_dzc_flag) {
        this.pos_dzc_flag = pos_dzc_flag;
    }

    public int getPos_dzc_num() {
        // A stored 0 looks the same as not loaded, so it is re-read on every call.
        if(pos_dzc_num == 0){
            setPos_dzc_num(SPHelper.getInstance().getInt("POS_DZC_NUM"));
        }
        return pos_dzc_num;
    }

    public void setPos_dzc_num(int pos_dzc_num) {
        this.pos_dzc_num = pos_dzc_num;
    }


    private List<String> getBZList(){
        if(bzList!=null){
            return bzList;
        }
        // Flags are comma-separated; the fixed-size list from Arrays.asList is cached until reset.
        String[] split = getPos_dzc_flag().split(",");
        bzList = Arrays.asList(split);
        return bzList;
    }


    public HashMap handleDZCCode(String codeStr) {
        hashMap.clear();
        // getPos_dzc runs first in this condition, so the widths are set before substring uses
        // them; a code of the wrong length or with an unknown prefix returns an empty map.
        if( codeStr.length() == getPos_dzc().length()
                && getBZList().contains(codeStr.substring(0,flagLength))){//二维码规则与设置规则一致

            String codeBZ = codeStr.substring(flagLength,flagLength+weightLength);
            hashMap.put("code",codeBZ);

            // With the example rule, code "281234500125003" and 2 digits: "code" is "12345",
            // "00125" parses to 125, scale 100 gives je 1.25, and sl is "003".
            int scale = (int) Math.pow(10,getPos_dzc_num());
            double codeJine = Integer.parseInt(codeStr.substring(flagLength+weightLength,flagLength+weightLength+amountLength))
                    *1.0/scale;
            codeJine = DoubleSave.doubleSaveTwo(codeJine);
            hashMap.put("je",codeJine);

            hashMap.put("sl",codeStr.substring(
                    flagLength+weightLength+amountLength,flagLength+weightLength+amountLength+numberLength));
        }

        return hashMap;
    }

}
