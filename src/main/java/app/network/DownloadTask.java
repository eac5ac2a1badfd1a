package app.network;

import i.v;
import i.e0.c.a;
import i.e0.d.l_2;

public final class DownloadTask {

    public final a<v> function;

    public DownloadTask(a<v> function) {
        l_2.d(function, "function");
        this.function = function;
    }

    public final a<v> getFunction() {
        return this.function;
    }

    /**
     * A task equals itself; otherwise only another DownloadTask whose function compares equal can
     * match.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DownloadTask) && l_2.a(this.function, ((DownloadTask) obj).function);
        }
        return true;
    }

    /**
     * The hash comes from the function alone, or 0 if it is null.
     */
    public int hashCode() {
        a<v> function0 = this.function;
        if (function0 != null) {
            return function0.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "DownloadTask(function=" + this.function + ")";
    }
}
