/*
 * Resolves folders and files under the app's primary external files directory, and creates or
 * removes those folders. An empty folder name means the directory root itself; any other name is
 * joined to the root with a slash. isFolderUsable and createFolder both build their path with
 * buildFolderPath, while getFileInFolder applies the same rule to return a File.
 */
package app.common;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;

import kotlin.io.FilesKt;

public final class StorageUtils {
   public static final StorageUtils instance = new StorageUtils();

   private final String buildFolderPath(Context context, String folderName) {
      File[] externalDirs = ContextCompat.getExternalFilesDirs(context, null);
      // Index 0 of the returned array is the primary external storage volume.
      File primaryExternalStorage = externalDirs[0];
      String folderPath;
      if("".equals(folderName)) {
         folderPath = primaryExternalStorage.getAbsolutePath();
      } else {
         folderPath = primaryExternalStorage.getAbsolutePath() + '/' + folderName;
      }

      return folderPath;
   }

   public final boolean isFolderUsable(Context applicationContext, String folderName) {
      String folderPath = this.buildFolderPath(applicationContext, folderName);
      File folder = new File(folderPath);
      // True when the folder is absent, or when it and all its contents were deleted. False when
      // the deletion stopped partway.
      return !folder.exists() || FilesKt.deleteRecursively(folder);
   }

   public final File getFileInFolder(Context applicationContext, String folderName, String fileName) {
      File[] externalDirs = ContextCompat.getExternalFilesDirs(applicationContext, null);
      File primaryExternalStorage = externalDirs[0];
      File file;
      if("".equals(folderName)) {
         file = new File(primaryExternalStorage.getAbsolutePath(), fileName);
      } else {
         file = new File(primaryExternalStorage.getAbsolutePath() + '/' + folderName, fileName);
      }

      return file;
   }

   public final boolean createFolder(Context applicationContext, String folderName) {
      String folderPath = this.buildFolderPath(applicationContext, folderName);
      File folder = new File(folderPath);
      // mkdir creates only the last path segment, so a nested name such as a/b fails unless a
      // already exists.
      return folder.exists() || folder.mkdir();
   }

   private StorageUtils() {
   }
}
