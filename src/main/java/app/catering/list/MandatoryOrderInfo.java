/*
 * Getter-only contract exposing an id, name, remark and a list of mandatory requests.
 */
package app.catering.list;

import com.torbetix.app.orderfood.model.RequestMandatory;

import java.util.List;

public interface MandatoryOrderInfo {
    String getId();

    List<RequestMandatory> getMandatory();

    String getName();

    String getRemark();
}
