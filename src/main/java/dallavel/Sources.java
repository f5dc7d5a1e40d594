/*
 * Enumerates four media origins: camera or gallery, each for an image or a video.
 */
package dallavel;

public enum Sources {
    CAMERAIMAGE,
    GALLERYIMAGE,
    CAMERAVIDEO,
    GALLERYVIDEO;
}
