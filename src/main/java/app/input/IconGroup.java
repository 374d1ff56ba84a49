/*
 * Stacks a star icon above a base image taken from entry 4 of the shared star list. The group is
 * as wide as the icon and as tall as the two combined.
 */
package app.input;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.data.GameAssets;

public final class IconGroup extends Group {
    public AnimatedIcon icon;

    public IconGroup(int index) {
        icon = new AnimatedIcon(index);
        Image image = new Image((TextureRegion)GameAssets.getInstance().starList.get(4));
        setBounds(getX(), getY(), icon.getWidth(), icon.getHeight() + image.getHeight());
        setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
        addActor(image);
        addActor(icon);
        image.setPosition((getWidth() - image.getWidth()) / 2.0F, 0.0F);
        // Raising the icon to 90 percent of the base's height makes the two images overlap
        // slightly.
        icon.setPosition(0.0F, image.getHeight() * 0.9F);
    }
}
