// Stand-in for the pull-to-refresh library's mode enum (obfuscated name `j` as the callers write it):
// which ends of the list may be pulled to refresh.
package library;

public enum j {
    PULL_FROM_START, PULL_FROM_END, BOTH;

    boolean start() {
        return this != PULL_FROM_END;
    }

    boolean end() {
        return this != PULL_FROM_START;
    }
}
