/*
 * Value type for one install state snapshot: status, downloaded and total byte counts, error code
 * and a required package name. The one-letter accessors a through e return those fields, equals
 * compares through them, and hashCode and toString combine the same five values.
 */
package appupdate;

import com.google.android.play.core.install.InstallState;

public final class InstallStateData extends InstallState {
    public final long bytesDownloaded;
    public final int installErrorCode;
    public final int installStatus;
    public final String packageName;
    public final long totalBytesToDownload;

    public InstallStateData(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // A null package name is rejected because equals and hashCode call methods on it.
        if (packageName == null) throw new NullPointerException("Null packageName");
        this.packageName = packageName;
    }

    @Override
    public final long a() {
        return this.bytesDownloaded;
    }

    @Override
    public final int b() {
        return this.installErrorCode;
    }

    @Override
    public final int c() {
        return this.installStatus;
    }

    @Override
    public final String d() {
        return this.packageName;
    }

    @Override
    public final long e() {
        return this.totalBytesToDownload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison goes through the InstallState accessors, so another InstallState subclass
        // holding the same five values compares equal.
        if (obj instanceof InstallState) {
            InstallState installState = (InstallState) obj;
            if (this.installStatus == installState.c() && this.bytesDownloaded == installState.a() && this.totalBytesToDownload == installState.e() && this.installErrorCode == installState.b() && this.packageName.equals(installState.d())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        // Each step xors in a field and multiplies by 1000003; longs fold their high half into the
        // low half, so 2^32+1 gives (2^32+1) ^ 1 = 2^32, which casts to 0.
        return ((((((((status ^ 1000003) * 1000003) ^ ((int) (downloaded ^ (downloaded >>> 32)))) * 1000003) ^ ((int) ((total >>> 32) ^ total))) * 1000003) ^ this.installErrorCode) * 1000003) ^ this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        int errorCode = this.installErrorCode;
        String name = this.packageName;
        // Output looks like InstallState{installStatus=2, bytesDownloaded=10,
        // totalBytesToDownload=100, installErrorCode=0, packageName=x}.
        StringBuilder sb = new StringBuilder("InstallState{installStatus=");
        sb.append(status);
        sb.append(", bytesDownloaded=");
        sb.append(downloaded);
        sb.append(", totalBytesToDownload=");
        sb.append(total);
        sb.append(", installErrorCode=");
        sb.append(errorCode);
        sb.append(", packageName=");
        sb.append(name);
        sb.append("}");
        return sb.toString();
    }
}
