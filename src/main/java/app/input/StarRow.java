/*
 * Holds the three HUD star groups in a list indexed 0 to 2 and places them in a horizontal row.
 * Callers can test or light each star by index. addTo must be called to attach the groups to a
 * parent group before they draw.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

public final class StarRow {
    private float spacing;
    public ArrayList stars;

    public StarRow() {
        spacing = 35F;
        stars = new ArrayList();
        for (int i = 0; i < 3; i++) {
            IconGroup iconGroup = new IconGroup(i);
            stars.add(iconGroup);
        }
    }

    public final void layout(float x, float y) {
        for (int i = 0; i < 3; i++) {
            IconGroup iconGroup = (IconGroup) stars.get(i);
            int offset = i == 2 ? 5 : 0; // the last star sits slightly further right
            // Stars sit 35 units apart starting at x 130, y 51, and the third moves 5 units
            // further: x 130, 165 and 205.
            iconGroup.setPosition((i * spacing) + 130F + offset, 51F);
        }
    }

    /**
     * The index must be 0, 1 or 2; ArrayList throws for anything else.
     */
    public final void activateStar(int i) {
        IconGroup iconGroup = (IconGroup) stars.get(i);
        iconGroup.icon.activate();
    }

    public final void addTo(Group panel) {
        for (Object starObj : stars) {
            IconGroup iconGroup = (IconGroup) starObj;
            panel.addActor(iconGroup);
        }
    }

    public final boolean isStarActive(int i) {
        IconGroup iconGroup = (IconGroup) stars.get(i);
        return iconGroup.icon.isActivated();
    }
}
