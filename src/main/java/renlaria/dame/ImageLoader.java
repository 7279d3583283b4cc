package renlaria.dame;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton that reads image resources into memory, decodes them through the default
 * Toolkit and caches the result per class and resource name.
 */
public class ImageLoader {
    /* singleton */
    private ImageLoader() {}

    /* member vars */
    private Toolkit myToolkit;

    private Map imageCache;

    private Map mediaTrackerCache;

    private int trackerId = 0;

    /**
     * The number of bytes to be buffered for each read.
     */
    private static final int IMAGE_DATA_BYTE_BUFFER_SIZE = 10 * 1024;

    private static final int MAX_ERRORS = 50;

    private static ImageLoader theImageLoader = new ImageLoader();

    /**
     * Static getInstance method
     *
     * @return An instance of ImageLoader
     */
    public static ImageLoader getInstance() {
        return theImageLoader;
    }

    /**
     * Method getToolkit
     *
     * @return The ImageLoader's Toolkit
     */
    private Toolkit getToolkit() {
        if (myToolkit == null) {
            myToolkit = Toolkit.getDefaultToolkit();
        }
        return myToolkit;
    }

    /**
     * Method load
     *
     * @param aClass The class to load the resource from
     * @param name Name of the resource to load image from
     * @return The image, if found and successfully loaded
     */
    public Image load(Class aClass, String name) {
        // Only successfully loaded images are cached; after a failure every call tries again.
        Image newImage = checkCache(aClass, name);
        if (newImage != null) {
            return newImage;
        } else { // Load file from aClass resource with specified name.
            try {
                // A missing resource yields null here; the exception this causes below is caught,
                // so load returns null.
                InputStream inputStream = aClass.getResourceAsStream(name);
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                byte[] data = new byte[IMAGE_DATA_BYTE_BUFFER_SIZE];
                byte lastByte = 0;
                int bytesRead = 0;
                int errors = 0;
                int nextByte = 0;
                boolean useNextByte = false;
                // Stop after one empty read once the last byte was ';',
                // otherwise after MAX_ERRORS empty reads in a row.
                while (!((lastByte == ';') && (errors >= 1))
                    && (errors < MAX_ERRORS)) {
                    int totalBytes;
                    if (useNextByte) {
                        useNextByte = false;
                        if (nextByte == -1) {
                            // we're done
                            break;
                        }
                        // The byte from the single-byte read of the previous pass is written
                        // first, which keeps the data in order.
                        byteStream.write(nextByte);
                        lastByte = (byte) nextByte;
                    }

                    // available() can be 0 before the end of the stream, so it only sizes the
                    // chunk; at most one buffer is read per pass.
                    totalBytes =
                        Math.min(
                            inputStream.available(),
                            IMAGE_DATA_BYTE_BUFFER_SIZE);
                    if (totalBytes <= 0) {
                        // Nothing available right now: count it as an error
                        // and try to read a single byte directly.
                        errors++;
                        try {
                            nextByte = inputStream.read();
                            useNextByte = true;
                        } catch (java.io.IOException ie) {
                            ie.printStackTrace();
                            // Ends the loop; the bytes read so far still become the image.
                            errors = MAX_ERRORS;
                        }
                    } else {
                        errors = 0;
                        bytesRead = inputStream.read(data, 0, totalBytes);
                        if (bytesRead == -1) {
                            // we're done
                            break;
                        }
                        byteStream.write(data, 0, bytesRead);
                        // A read with a positive length returns at least one byte or -1, so
                        // bytesRead - 1 is a valid index.
                        lastByte = data[bytesRead - 1];
                    }
                }
                byteStream.close();
                inputStream.close();
                byte[] imageData = byteStream.toByteArray();
                System.out.println("ImageLoader loaded " + name);
                // The Toolkit decodes the image asynchronously; callers use trackImage to wait
                // until it is complete.
                newImage = getToolkit().createImage(imageData);
                addToCache(newImage, aClass, name);
                return newImage;
            } catch (IOException ex) {
                System.out.println("Could not load " + name);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Method getCache
     *
     * @return The Image Cache
     */
    private Map getCache() {
        if (imageCache == null) {
            imageCache = new HashMap();
        }
        return imageCache;
    }

    /**
     * Method addToCache
     *
     * @param anImage The Image to add to the cache
     * @param aClass  The Class that is associated with the Resource
     * @param aName   The name of the Resource
     */
    private void addToCache(Image anImage, Class aClass, String aName) {
        // The key is the class name, a slash and the resource name, e.g.
        // "renlaria.dame.ImagePanel/a.gif", so the same name loaded through different classes is
        // kept apart.
        getCache().put(
            new StringBuffer(aClass.getName())
                .append("/")
                .append(aName)
                .toString(),
            anImage);
    }

    /**
     * Method checkCache
     *
     * @param aClass  The Class that is associated with the Resource
     * @param aName   The name of the Resource
     * @return The image for the file, if in cache, otherwise null 
     */
    private Image checkCache(Class aClass, String aName) {
        return (Image) getCache().get(
            new StringBuffer(aClass.getName())
                .append("/")
                .append(aName)
                .toString());
    }

    /**
     * Method getMediaTrackerCache
     *
     * @return A map of Components and the MediaTrackers they are using
     */
    private Map getMediaTrackerCache() {
        if (mediaTrackerCache == null) {
            mediaTrackerCache = new HashMap();
        }
        return mediaTrackerCache;
    }

    /**
     * Method getMediaTracker
     *
     * @param comp the Component that needs a MediaTracker
     * @return The MediaTracker for this class
     */
    private MediaTracker getMediaTracker(Component comp) {
        // One MediaTracker per component, kept for the life of the loader.
        MediaTracker aMT =
            (MediaTracker) getMediaTrackerCache().get(comp);
        if (aMT == null) {
            aMT = new MediaTracker(comp);
            mediaTrackerCache.put(comp, aMT);
        }
        return aMT;
    }

    /**
     * Method getNextTrackerId
     *
     * @return The next ID for the mediaTracker
     */
    private synchronized int getNextTrackerId() {
        return trackerId++;
    }

    /**
     * Method trackImage
     *
     * @param comp The Component to wait on
     * @param anImage The Image to load
     */
    public void trackImage(Component comp, Image anImage) {
        trackImages(comp, new Image[] { anImage });
    }

    /**
     * Method trackImages
     *
     * @param comp The Component to wait on
     * @param images The Images to load
     */
    public void trackImages(Component comp, Image[] images) {
        MediaTracker aMediaTracker = getMediaTracker(comp);
        // A fresh id per call lets waitForID wait only for this batch, not for images added
        // earlier to the same tracker.
        int id = getNextTrackerId();
        for (int i = 0; i < images.length; i++) {
            aMediaTracker.addImage(images[i], id);
        }
        try {
            // Blocks the calling thread; on interruption it returns and the images may still be
            // incomplete.
            aMediaTracker.waitForID(id);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }
}
