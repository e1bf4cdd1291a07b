/*
 * Holds a sort field and a direction and turns them into a q[s] query parameter whose separating
 * space is percent-encoded.
 */
package com.dorrotro.wall.ui.adapter.item;

/** The list's sort choices. */
public class FilterItem {

    /** Sorting by one field, ascending or descending, as the content server's q[s] parameter. */
    public static class SortOption {
        private final String sortKind;
        private final String state;

        public SortOption(String sortKind, String state) {
            this.sortKind = sortKind;
            this.state = state;
        }

        /** The field sorted by, e.g. "id". */
        public String getSortKind() {
            return sortKind;
        }

        /** "asc" or "desc". */
        public String getState() {
            return state;
        }

        /** The query parameter, e.g. "q[s]=id%20desc". */
        public String getQuery() {
            // Only the separating space is encoded, as %20. Field and direction are inserted as
            // given, and a null one becomes the text null.
            return "q[s]=" + sortKind + "%20" + state;
        }
    }
}
