/*
 * Accepts regular files whose path ends in the extension held by AppStrings.mp4Extension or in
 * ".mov", compared ignoring case, so "clip.MOV" passes and a path without any dot is refused. The
 * extension is taken from the last dot of the whole path and includes that dot.
 */
package app.camera2;

import app.constants.AppStrings;

import java.io.File;
import java.io.FileFilter;

public final class VideoFileFilter implements FileFilter {
    @Override
    public final boolean accept(final File file) {
        String path = file.getPath();
        int indexOfDot = path.lastIndexOf(".");
        if (indexOfDot < 0) {
            return false;
        }
        String extension = path.substring(indexOfDot);
        if (extension == null) {
            return false;
        }
        return file.isFile() && (extension.equalsIgnoreCase(AppStrings.mp4Extension) || extension.equalsIgnoreCase(".mov"));
    }
}
