package com.talvirio.hj.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvilia.library.http.HttpJSONResult;
import com.alvilia.library.http.HttpManager;
import com.alvilia.library.http.HttpReq;
import com.alvilia.library.http.HttpResultFunc;
import com.talvirio.hj.mine.data.MineService;
import com.talvirio.hj.mine.data.req.AddUserAddressReq;
import com.talvirio.hj.mine.data.req.DelUserAddressReq;
import com.talvirio.hj.mine.data.req.GetUserAddressReq;
import com.talvirio.hj.mine.data.req.UpdateUserAddressReq;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The backend stand-in through the app's service and envelope: what is posted shows in the next list. */
@RunWith(RobolectricTestRunner.class)
public class StandInFeedTest {
    private MineService service;

    @Test
    public void postedAddressesShowInNextList() {
        StubServer.shared();
        service = HttpManager.getRetrofit(HttpManager.Retrofits.base).create(MineService.class);
        int before = list().size();

        AddUserAddressReq add = new AddUserAddressReq();
        add.setUserID(7);
        add.setConsigneeName("Zoe");
        add.setStreetAddress("1 Quay");
        ok(service.addUserAddress(new HttpReq<>(add)));
        List<GetUserAddressResp> after = list();
        assertEquals(before + 1, after.size());
        assertEquals("Zoe", after.get(0).getConsigneeName());
        assertEquals("1 Quay", after.get(0).getStreetAddress());

        UpdateUserAddressReq update = new UpdateUserAddressReq();
        update.setId(after.get(0).getId());
        update.setConsigneeName("Zed");
        ok(service.upDateUserAddress(new HttpReq<>(update)));
        assertEquals("Zed", list().get(0).getConsigneeName());

        ok(service.delUserAddress(new HttpReq<>(new DelUserAddressReq(after.get(0).getId()))));
        assertEquals(before, list().size());
    }

    private List<GetUserAddressResp> list() {
        return service.getUserAddress(new HttpReq<>(new GetUserAddressReq(7, "1")))
                .map(new HttpResultFunc<List<GetUserAddressResp>>(null, new ArrayList<>())).blockingFirst();
    }

    private static void ok(Observable<HttpJSONResult<Object>> call) {
        assertTrue(call.blockingFirst().isSuccess());
    }
}
