/*
 * Builds the settings of 80 levels once, when the class loads, and stores each as a JSON string;
 * loadLevel parses one back into a LevelData on demand. The static block works out target score
 * and time per tier and serializes through levelToJson. loadLevel reads the same keys with
 * defaults and then calls initOptions. Indexes are zero-based, so index 0 yields level 1.
 */
package app.board;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.LevelData;

public final class LevelConfig {
    /**
     * 80个关卡的配置，每个关卡以JSON字符串保存
     */
    public static List levels = new ArrayList();
    static {
        for(int i = 1; i <= 80; i++) {
            // Fallback values; every i from 1 to 80 falls into one of the five tiers below, so
            // they are always overwritten.
            int successScore = 3000;
            int playTime = 60;
            if(i <= 16) {
                // Level 1 needs 5000 and level 16 needs 5000 + 15*250 = 8750, both with 120
                // seconds.
                successScore = 5000 + (i-1)*250;
                playTime = 120;
            }else if(i <= 32) {
                // The formulas use the absolute level number, not the position in the tier: level
                // 17 gives 9000 + 16*200 = 12200.
                successScore = 9000 + (i-1)*200;
                playTime = 180;
            }else if(i <= 48) {
                successScore = 15350 + (i-1)*150;
                playTime = 240;
            }else if(i <= 64) {
                successScore = 22500 + (i-1)*100;
                playTime = 240;
            }else if(i <= 80) {
                successScore = 42500 + (i-1)*100;
                playTime = 240;
            }

            // The map path is built from the level number, so level 5 gives data/map/map_5.tmx.
            LevelData levelData = new LevelData(i, 0, successScore, playTime, String.format("data/map/map_%s.tmx", i+""), null);

            levels.add(levelToJson(levelData));
        }
    }

    /**
     * 加载关卡数据
     * @param index
     * @return
     */
    public static LevelData loadLevel(int index){
        // Indexes at or past the list size return null; a negative index reaches List.get and
        // throws.
        if( index >= levels.size() ) {
            return null;
        }
        String levelJson = (String)levels.get(index);

        LevelData data = new LevelData();
        try{
            JSONObject json = new JSONObject(levelJson);
            data.level = json.optInt("level", 0);
            data.levelMode = json.optInt("levelMode", 0);
            data.name = json.optString("mapName", "");
            data.hint = json.optInt("help", -1);
            data.successScore = json.optInt("successScore", 5000);
            data.timeLeft = json.optInt("playTime", 60);
            JSONArray goodsNum = json.optJSONArray("goodsNum");
            if(goodsNum != null) {
                data.targets = new int[goodsNum.length()];
                for(int i=0; i<goodsNum.length(); i++){
                    // Only Integer entries are copied; any other entry leaves its slot at 0.
                    if(goodsNum.get(i) instanceof Integer){
                        data.targets[i]=goodsNum.getInt(i);
                    }
                }
            }
            data.initOptions();
        }catch(JSONException e){
            // On a parse error, the partly filled LevelData is still returned.
            e.printStackTrace();
        }

        return data;
    }
    private static String levelToJson(LevelData levelData){
        JSONObject json=new JSONObject();
        try{
            json.put("level",levelData.level);
            json.put("levelMode",levelData.levelMode);
            json.put("mapName",levelData.name);
            json.put("help",levelData.hint);
            json.put("successScore",levelData.successScore);
            json.put("playTime", levelData.timeLeft);
            if(levelData.targets != null) {
                JSONArray goodsNum = new JSONArray();
                for(int i=0;i<levelData.targets.length;i++){
                    goodsNum.put(levelData.targets[i]);
                }
                json.put("goodsNum", goodsNum);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }

        return json.toString();
    }
}
