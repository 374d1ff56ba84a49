/*
 * Robolectric shadows that give pure-Java bodies to libGDX native methods, covering buffer
 * allocation, 4x4 matrix math and image decoding into pixmaps. Each one names its target class by
 * string with isInAndroidSdk = false, because these are libGDX classes rather than Android ones.
 */
package app;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.math.Matrix4;

/**
 * Java for the three libGDX natives that must return data when the tests run without them.
 */
public final class GdxNatives {

	@Implements(className = "com.badlogic.gdx.utils.BufferUtils", isInAndroidSdk = false)
	public static class Buffers {
		@Implementation
		protected static ByteBuffer newDisposableByteBuffer(int bytes) {
			// A direct buffer in the platform's native byte order; it is freed by garbage
			// collection, since nothing frees it explicitly.
			return ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
		}
	}

	@Implements(className = "com.badlogic.gdx.math.Matrix4", isInAndroidSdk = false)
	public static class Matrices {
		@Implementation
		protected static void mul(float[] a, float[] b) {
			// Matrices are column-major, with element (row, col) at col * 4 + row. The product a *
			// b is built in r first, because a is read until the last term, and is then copied
			// back into a.
			float[] r = new float[16];
			for (int col = 0; col < 4; col++)
				for (int row = 0; row < 4; row++)
					for (int k = 0; k < 4; k++)
						r[col * 4 + row] += a[k * 4 + row] * b[col * 4 + k];
			System.arraycopy(r, 0, a, 0, 16);
		}

		@Implementation
		protected static boolean inv(float[] values) {
			Matrix4 m = new Matrix4(values);
			// When the determinant is zero, values is left unchanged and false is returned.
			if (m.det() == 0)
				return false;
			System.arraycopy(m.inv().val, 0, values, 0, 16);
			return true;
		}

		@Implementation
		protected static void prj(float[] m, float[] vecs, int offset, int count, int stride) {
			// Transforms count vectors of three floats, starting at offset and spaced stride
			// apart. For example, offset 0, stride 3 and count 2 transform vectors at indices 0
			// and 3.
			for (int i = offset; i < offset + count * stride; i += stride) {
				float x = vecs[i], y = vecs[i + 1], z = vecs[i + 2];
				// The result is divided by w, so a projection matrix yields normalized
				// coordinates.
				float w = 1f / (x * m[3] + y * m[7] + z * m[11] + m[15]);
				vecs[i] = (x * m[0] + y * m[4] + z * m[8] + m[12]) * w;
				vecs[i + 1] = (x * m[1] + y * m[5] + z * m[9] + m[13]) * w;
				vecs[i + 2] = (x * m[2] + y * m[6] + z * m[10] + m[14]) * w;
			}
		}
	}

	/** Decodes pictures into RGBA8888 (format 4); nativeData = {pointer, width, height, format}. */
	@Implements(className = "com.badlogic.gdx.graphics.g2d.Gdx2DPixmap", isInAndroidSdk = false)
	public static class Pixmaps {
		@Implementation
		protected static ByteBuffer load(long[] nativeData, byte[] data, int offset, int length, int format) throws Exception {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(data, offset, length));
			ByteBuffer pixels = newPixmap(nativeData, image.getWidth(), image.getHeight(), 4);
			for (int y = 0; y < image.getHeight(); y++) {
				for (int x = 0; x < image.getWidth(); x++) {
					int argb = image.getRGB(x, y);
					// ImageIO gives ARGB, and rotating left 8 bits makes RGBA. In the big-endian
					// buffer, 0x80FF0000 (half-transparent red) becomes 0xFF000080, written as the
					// bytes FF 00 00 80.
					pixels.putInt((argb << 8) | (argb >>> 24));
				}
			}
			// flip sets the limit to the bytes written and the position to 0, so the pixels read
			// from the start.
			pixels.flip();
			return pixels;
		}

		@Implementation
		protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
			// A nonzero pointer, then the size and the format, in the order the comment above
			// gives.
			nativeData[0] = 1;
			nativeData[1] = width;
			nativeData[2] = height;
			nativeData[3] = format;
			// Four bytes per pixel, which matches the RGBA8888 format that load requests.
			return ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.BIG_ENDIAN);
		}
	}
}
