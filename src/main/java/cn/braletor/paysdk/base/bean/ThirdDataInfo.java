/*
 * Maps each partner's channel string to an EPG id, and finds an entry by its channel string.
 * Several constants share a channel string or an EPG id: LIAN_HE_SHI_JIE and YUN_SHI have the same
 * string, and V_S_T and KU_SHI_PIN_ZI_XUN both have 1043.
 */
package cn.braletor.paysdk.base.bean;

public enum ThirdDataInfo {
    HUANG_SHAN_GUANG_DAN("FBED1F238974BB161EF9737BBE71AC9A",1064),V_S_T("FBED1F238974BB16051FA5EEBCCE7945",1043),HUAN_QIU_TIAN_CHENG("6D3524D7A6067BA46FC887B9BB368F06",1061),
    HAI_XIN("FBED1F238974BB1603AF6A0368E29774",1065),XIAO_SHUI_DI("FADDCC8A4FD3AA88851F02865E0AC40C",1060),LEI_NIAO("37986CD7304EBDACC58BBA1BF5EA218A",1078),
    NAN_FANG_AI_SHI("80A1F905D97B388264A03B640C0F521A",1079),HAO_BA_BA_TV("87A359158BE3BEF2C3CD84CC48162711",1080),YUAN_DONG_KE_JI("FBED1F238974BB160001493310709315",1087),
    FENG_HE_SHI_XUN("FBED1F238974BB161D1A3BE82D73BC89",1086),HUA_SHI_MEI_DA("FBED1F238974BB16EF8B28E4A450BD70",1085),JIN_HU_TAO("FBED1F238974BB16101970FA1A7A0482",1084),
    LIAN_HE_SHI_JIE("FBED1F238974BB163868F23E7E83A8DD",1089),KU_SHI_PIN_ZI_XUN("FBED1F238974BB1687727B7D5FDB1080",1043),JI_MI_4K("CFFDB7F64B8955A428BD9663133E9B62",1100),
    KE_BEN_TONG("EBA346EA425F94ABB3984F08DE908F5E",1101),YUN_SHI("FBED1F238974BB163868F23E7E83A8DD",1090);

    private String mChannelStr;
    private int mEpgId;

    ThirdDataInfo(String channelStr,int epgId) {
        this.mChannelStr = channelStr;
        this.mEpgId = epgId;
    }

    /**
     * Scans in declaration order and returns the first match, so LIAN_HE_SHI_JIE's string always
     * yields LIAN_HE_SHI_JIE and never YUN_SHI. Returns null when nothing matches. channelStr must
     * not be null, because equals is called on it.
     */
    public static ThirdDataInfo findThirdDataInfoByChannel(String channelStr){
        for (ThirdDataInfo thirdDataInfo: ThirdDataInfo.values()){
            if (channelStr.equals(thirdDataInfo.getChannelStr())){
                return thirdDataInfo;
            }
        }
        return null;
    }

    public String getChannelStr() {
        return mChannelStr;
    }

    public int getEpgId() {
        return mEpgId;
    }
}
