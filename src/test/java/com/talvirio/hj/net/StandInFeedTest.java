/*
 * Checks through LifePlusRepository, without any screen, that the shared StubServer keeps address
 * state from one call to the next. For user 7, an added address shows in the next list, an update
 * to its id changes the name listed, and a delete brings the count back. Each step reads the list
 * again, so the server state after one call is what the next assertion sees. Counting first lets
 * the test pass whatever addresses are already on the shared server.
 */
package com.talvirio.hj.net;

import static org.junit.Assert.assertEquals;

import com.talvirio.hj.mine.data.req.AddUserAddressReq;
import com.talvirio.hj.mine.data.req.DelUserAddressReq;
import com.talvirio.hj.mine.data.req.GetUserAddressReq;
import com.talvirio.hj.mine.data.req.UpdateUserAddressReq;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The backend stand-in through the app's repository: what is posted shows in the next list. */
@RunWith(RobolectricTestRunner.class)
public class StandInFeedTest {
    @Test
    public void postedAddressesShowInNextList() {
        StubServer.shared();
        LifePlusRepository repository = LifePlusRepository.getInstance(RuntimeEnvironment.getApplication());
        GetUserAddressReq listReq = new GetUserAddressReq(7, "1");
        // blockingFirst waits for the first emission, so each request has finished before the next
        // one is sent.
        int before = repository.getUserAddress(listReq).blockingFirst().size();

        AddUserAddressReq add = new AddUserAddressReq();
        add.setUserID(7);
        add.setConsigneeName("Zoe");
        add.setStreetAddress("1 Quay");
        repository.addUserAddress(add).blockingFirst();
        List<GetUserAddressResp> after = repository.getUserAddress(listReq).blockingFirst();
        assertEquals(before + 1, after.size());
        // Index 0 must hold the address just added, so the list has to put it ahead of any
        // addresses counted before.
        assertEquals("Zoe", after.get(0).getConsigneeName());
        assertEquals("1 Quay", after.get(0).getStreetAddress());

        UpdateUserAddressReq update = new UpdateUserAddressReq();
        // The update is keyed only by the id read back from the list; no id is chosen here.
        update.setId(after.get(0).getId());
        update.setConsigneeName("Zed");
        repository.upDateUserAddress(update).blockingFirst();
        assertEquals("Zed", repository.getUserAddress(listReq).blockingFirst().get(0).getConsigneeName());

        // Deleting the same id must return the count to the starting value, which shows the add
        // left exactly one row.
        repository.delUserAddress(new DelUserAddressReq(after.get(0).getId())).blockingFirst();
        assertEquals(before, repository.getUserAddress(listReq).blockingFirst().size());
    }
}
