// Stand-in for the real Cloud Storage SDK class, written for this app's calls. getFile copies on
// the caller's thread and returns a completed Task, where the real SDK returns a FileDownloadTask.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Fails when the object is missing from the folder, or when no folder is set.
     */
    public Task<Void> getFile(File destinationFile) {
        String bucket = System.getProperty("ttorents.firebase.storage");
        if (bucket == null) {
            return Tasks.forException(new IOException("Object does not exist at location: " + path));
        }
        try {
            Files.copy(new File(bucket, path).toPath(), destinationFile.toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
