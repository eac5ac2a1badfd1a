/*
 * Declares no methods, so implementing it adds only a type tag.
 */
package app.widget.pager;

public interface PageMarker
{
}
