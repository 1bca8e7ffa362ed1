/*
 * Checks how RequestBack turns a raw JSON body into the ResponseData type given by its anonymous
 * subclass. setRequestResult parses the string and getData returns the parsed object. The
 * callbacks are left empty because only parsing is exercised.
 */
package com.lornelio.xbase.qk.impi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.lornelio.xbase.qk.bean.ERR;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.base.PageResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestBackTest {

    @Test
    public void successEnvelopeBecomesCode200AndContentIsTyped() {
        // The anonymous subclass carries the full type argument, and the assertions below read
        // content.data as a typed list of strings.
        RequestBack<ResponseData<PageResult<String>>> back = new RequestBack<ResponseData<PageResult<String>>>() {
            @Override public void onStart() { }
            @Override public void onSuccess(ResponseData<PageResult<String>> data) { }
            @Override public void onFailed(ERR err) { }
        };
        // The string code 000000 is expected to come back as the int 200.
        back.setRequestResult("{\"code\":\"000000\",\"message\":\"ok\",\"content\":{\"data\":[\"a\",\"b\"]}}");
        assertEquals(200, back.getData().code);
        assertEquals("b", back.getData().content.data.get(1));

        // Any other code string keeps its own number, here 100001, together with its message, and
        // the body has no content.
        back.setRequestResult("{\"code\":\"100001\",\"message\":\"未登录\"}");
        assertEquals(100001, back.getData().code);
        assertEquals("未登录", back.getData().message);
    }

    @Test
    public void unparseableBodyThrows() {
        RequestBack<ResponseData<PageResult<String>>> back = new RequestBack<ResponseData<PageResult<String>>>() {
            @Override public void onStart() { }
            @Override public void onSuccess(ResponseData<PageResult<String>> data) { }
            @Override public void onFailed(ERR err) { }
        };
        // A body that is not JSON, such as an HTML error page, makes setRequestResult throw
        // instead of leaving data unset.
        assertThrows(RuntimeException.class, () -> back.setRequestResult("<html>502</html>"));
    }
}
