// Stand-in for the pull-to-refresh library's mode enum (obfuscated name `j` as the callers write it):
// which ends of the list may be pulled to refresh. The callers only ever set BOTH.
package library;

public enum j {
    BOTH
}
