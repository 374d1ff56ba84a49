package app.input;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

/**
 * Action to hide an image and, once the owner's count has run out,
 * remove all of the owner's images and the owner itself.
 */
final class FinishTask implements Runnable
{
    final SymbolColumn owner;
    final Image image;

    FinishTask(SymbolColumn owner, Image image)
    {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void run()
    {
        image.setVisible(false);
		// Each call hides one image; cleanup happens only once count has reached zero or below.
		if (owner.count <= 0)
		{
			// The owner's images are removed before the owner itself.
			for (Image item : (ArrayList<Image>) owner.symbols){
				item.remove();
			}
			
			owner.remove();
		}
		
    }
}
