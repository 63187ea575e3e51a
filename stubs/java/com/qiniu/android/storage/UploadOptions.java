// Stand-in for Qiniu's UploadOptions (com.qiniu.android.storage): per-upload options. The callers
// pass none (null), so it carries nothing.
package com.qiniu.android.storage;

public final class UploadOptions {
}
