/*
 * A marker interface with no methods, typed by a BaseSession subtype.
 */
package app.net.request.parse;

import app.translate.result.BaseSession;

public interface ResultBase<T extends BaseSession> {
}
