/*
 * Callback that takes a Context and an InitInfo through init.
 */
package push.callback;

import android.content.Context;

import model.InitInfo;

public interface InitCallback {
    void init(Context context, InitInfo initInfo);
}
