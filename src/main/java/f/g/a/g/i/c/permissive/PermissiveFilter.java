/*
 * A filter that lets everything through. Each allow check returns true, and filterAttributes
 * returns the same map it was given with no entry removed or changed.
 */
package f.g.a.g.i.c.permissive;

import app.sdk.core.data.records.model.Filter;

import java.util.Map;

public class PermissiveFilter implements Filter {
    @Override
    public boolean allowProtocol(String protocol) {
        return true;
    }

    @Override
    public boolean allowQuery(String query) {
        return true;
    }

    @Override
    public boolean allowAttribute(String attribute) {
        return true;
    }

    @Override
    public Map<String, Boolean> filterAttributes(String protocol, Map<String, Boolean> attributes) {
        return attributes;
    }
}
