/*
 * Each public method starts the background music if it is not already playing, disposes the
 * current screen, then sets a new screen on the game. Disposal must come before setScreen, because
 * afterwards getScreen would return the new screen.
 */
package app.game;

import app.core.MainGame;
import app.data.GameAssets;
import app.data.LevelData;

/**
 * 屏幕间进行切换
 */
public final class SceneSwitcher {
    /**
     * 跳转到主菜单
     * @param game
     */
    public static void openMainMenu(MainGame game){
        if(!GameAssets.getInstance().bgMusic.isPlaying()){
            GameAssets.playMusic(GameAssets.getInstance().bgMusic);
        }

        disposeCurrentScreen(game);
        game.setScreen( new MainMenuScreen(game) );
    }
    /**
     * 跳转到游戏场景
     * @param game
     * @param level 当前关卡
     */
    public static void openLevel(MainGame game, LevelData level){
        if(!GameAssets.getInstance().bgMusic.isPlaying()){
            GameAssets.playMusic(GameAssets.getInstance().bgMusic);
        }
        // 关闭旧Screen
        disposeCurrentScreen(game);
        // 开启新Screen
        game.setScreen(new PlayScreen(game, level));
    }
    /**
     * 跳转到关卡列表
     * @param game
     */
    public static void openLevelList(MainGame game) {
        if(!GameAssets.getInstance().bgMusic.isPlaying()){
            GameAssets.playMusic(GameAssets.getInstance().bgMusic);
        }
        disposeCurrentScreen(game);
        game.setScreen( new MenuScreen(game) );
    }

    /**
     * 释放当前Screen
     * @param game
     */
    private static void disposeCurrentScreen(MainGame game){
        // A screen must already be set, since a null getScreen() throws here. System.gc() only
        // suggests a collection after the old screen's resources are released.
        game.getScreen().dispose();
        System.gc();
    }
}
