/*
 * Describes one file to upload: its bucket, local path, sizes, status and the object key it is
 * stored under. The key is built lazily from a random UUID plus the file's extension, with the
 * module as a folder prefix when a module is set. Once built, the key can only be replaced by
 * changing the module. The nested Builder fills the path, size and name from an existing File, so
 * it should run before setModule, because regenerating the key reads fileName.
 */
package com.mirenor.librarys.oss.bean;

import android.text.TextUtils;

import com.mirenor.librarys.oss.UploadStatus;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

import lombok.Data;

/**
 * 功能描述:上传文件类
 */

@Data
public class UploadFile implements Serializable {

    /**
     * Optional folder prefix for the object key; null or empty means the key has no folder.
     */
    private String module;
    private String bucketName;
    private String fileName;
    private long totalSize;
    private long currentSize;
    private String fileType;
    private String remotePath;
    private String localPath;
    /**
     * Null until first read. After that it stays fixed unless setModule changes the module.
     */
    private String objectKey;
    private UploadStatus uploadStatus = UploadStatus.DEFAULT;

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUploadStatus(UploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * fileName must already be set, because its extension is read here. Example: fileName
     * "report.pdf" with module "docs" gives "docs" + File.separator + uuid + ".pdf"; with no
     * module it gives uuid + ".pdf". A name without a dot gets no suffix.
     */
    public String getObjectKey() {
        if (objectKey == null) {
            objectKey = UUID.randomUUID().toString();
            //在ObjectKey后面加上原本的文件后缀
            int dotIndex = fileName.lastIndexOf(".");
            String suffixName = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length());
            objectKey = (module == null || "".equals(module) ? objectKey + suffixName : module + File.separator + objectKey + suffixName);
        }
        return objectKey;
    }

    /**
     * Accepted only while no key exists. Any earlier getObjectKey or setModule call builds one,
     * and after that this setter throws.
     */
    public void setObjectKey(String objectKey) {
        if (this.objectKey != null)
            throw new RuntimeException("ObjectKey can't be changed.");
        this.objectKey = objectKey;
    }

    /**
     * An unchanged module, including null to null, returns early and keeps the current key. Any
     * other value clears the key and builds a fresh one with a new UUID, which also bypasses
     * setObjectKey's guard.
     */
    public void setModule(String module) {
        if (TextUtils.equals(this.module, module)) {
            return;
        }
        this.module = module;
        objectKey = null;
        getObjectKey();
    }

    /**
     * Builds a single UploadFile instance, so each build() call returns that same object.
     */
    public static class Builder {
        private UploadFile file = new UploadFile();

        public Builder setLocalPath(String localPath) {
            return setFile(new File(localPath));
        }

        /**
         * Rejects missing paths and directories, and assigns the fields directly so the key is not
         * generated yet.
         */
        public Builder setFile(File file) {
            if (!file.exists() || file.isDirectory()) {
                throw new IllegalArgumentException("file not exits.\n");
            }
            this.file.localPath = file.getAbsolutePath();
            this.file.totalSize = file.length();
            this.file.fileName = file.getName();
            return this;
        }

        public Builder setCurrentSize(long currentSize) {
            file.setCurrentSize(currentSize);
            return this;
        }

        public Builder setBucket(String bucketName) {
            file.setBucketName(bucketName);
            return this;
        }

        /**
         * Call this after setFile or setLocalPath, since setModule generates the key from
         * fileName.
         */
        public Builder setModule(String module) {
            file.setModule(module);
            return this;
        }

        public UploadFile build() {
            return file;
        }
    }
}
