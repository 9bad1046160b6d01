/*
 * Handles the boost request's response: parses the body as JSON and calls onBoostSuccess on the
 * presenter's view only when error is 0 and message is "success". Any other reply does nothing.
 */
package app.boost.list;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.presentation.boost.BoostPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public final class BoostResponseConsumer<T> implements Consumer {
    public final BoostPresenter presenter;

    @Override
    public void accept(Object t) throws JSONException, IOException {
        // The body can be read only once; read or parse failures, including a missing key, are
        // thrown from accept.
        String body = ((ResponseBody) t).string();
        JSONObject jSONObject = new JSONObject(body);
        if (jSONObject.getInt("error") == 0 && Intrinsics.areEqual(jSONObject.getString("message"), "success")) {
            BoostView boostView = presenter.view;
            if (boostView != null) {
                boostView.onBoostSuccess();
            }
        }
    }

    public BoostResponseConsumer(BoostPresenter boostPresenter) {
        presenter = boostPresenter;
    }
}
