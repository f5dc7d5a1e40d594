/*
 * Callback that delivers the DataItem of the message that was tapped.
 */
package interfacemodel;

import models.MessageResponseModel.DataItem;

public interface OnMessageClickListner {
    void OnMessageClick(DataItem dataItem);
}
