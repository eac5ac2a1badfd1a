package app.sdk.core.data.records.model;

import java.util.Map;

/**
 * Decides which protocols, queries and attributes of a record may be sent.
 */
public interface Filter {
    boolean allowProtocol(String protocol);

    boolean allowQuery(String query);

    boolean allowAttribute(String attribute);

    /** The attributes that may be sent, from those given. */
    Map<String, Boolean> filterAttributes(String protocol, Map<String, Boolean> attributes);
}
