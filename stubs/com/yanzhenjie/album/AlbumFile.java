// Stands in for the album library's picked-file record (d() = the file's path).
package com.yanzhenjie.album;

public class AlbumFile {
    private final String path;

    public AlbumFile(String path) {
        this.path = path;
    }

    public String d() {
        return path;
    }
}
