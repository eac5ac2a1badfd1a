/*
 * Where a search starts: home or mall, in ordinal order 0 and 1.
 */
package com.torbetix.app.search.model;

public enum SearchFromType {
    FROM_HOME,
    FROM_MALL;

    SearchFromType() {
    }
}
