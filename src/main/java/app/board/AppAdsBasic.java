/*
 * Supplies the ad settings and analytics hooks that the AdsBasic base class asks for. It returns
 * fixed AdMob and leaderboard identifiers and turns ads on. It reads URLs by key from Umeng online
 * configuration through MobclickAgent. The context captured at construction serves the three URL
 * getters, while updateData, getUmengVlaue and sendEventMessage use the context passed to each
 * call. getConfigParams returns values fetched by updateOnlineConfig, so the URL getters depend on
 * updateData having run.
 */
package app.board;

import android.content.Context;

import com.ads.api.api.AdsBasic;
import com.umeng.analytics.MobclickAgent;

public final class AppAdsBasic extends AdsBasic {
    /**
     * Kept for the URL getters, which take no context argument of their own.
     */
    private Context context;

    public AppAdsBasic(Context context){
        this.context = context;
    }

    @Override
    public String getAdmobIId() {
        return "YOUR_ADMOB_INTERSTITIAL_ID";
    }

    @Override
    public String getAdmobBId() {
        return "YOUR_ADMOB_BANNER_ID";
    }

    @Override
    public String getInmobiBId() {
        return "";
    }

    @Override
    public String getLevelId() {
        return "YOUR_LEADERBOARD_ID";
    }

    @Override
    public boolean getOpenAd() {
        return true;
    }

    @Override
    public void updateData(Context context) {
        MobclickAgent.updateOnlineConfig(context);
    }

    @Override
    public String getUmengDataConfigUrl() {
        return MobclickAgent.getConfigParams(context, "config_url");
    }

    @Override
    public String getUmengDataFirstUrl() {
        return MobclickAgent.getConfigParams(context, "first_url");
    }

    @Override
    public String getUmengDataExitUrl() {
        return MobclickAgent.getConfigParams(context, "exit_url");
    }

    @Override
    public String getUmengVlaue(Context context, String key) {
        return MobclickAgent.getConfigParams(context, key);
    }

    @Override
    public String getImaginecnDataDefUrl(int type) {
        return null;
    }

    @Override
    public void sendEventMessage(Context context, String key, String value){
        MobclickAgent.onEvent(context, key, value);
    }
}
