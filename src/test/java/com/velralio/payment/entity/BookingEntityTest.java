/*
 * Writes a BookingEntity that holds a list of BookingProductInfoData through Java object streams
 * and reads it back. This checks that the entity and its nested items survive. writeObject throws
 * NotSerializableException if any object reachable from the entity is not Serializable.
 */
package com.velralio.payment.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookingEntityTest {

    @Test
    public void bookingWithProductInfoPassesJavaSerialization() throws Exception {
        BookingProductInfoData info = new BookingProductInfoData();
        info.setType("房型");
        info.setDetail("高级大床房 1间");
        List<BookingProductInfoData> infos = new ArrayList<BookingProductInfoData>();
        infos.add(info);
        BookingEntity entity = new BookingEntity();
        entity.setOrderId("2100000002");
        entity.setBookingProductInfoDatas(infos);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // Serializes the whole graph reachable from the entity, including the list and its
        // BookingProductInfoData item.
        out.writeObject(entity);
        out.close();
        // Reading from the captured bytes builds a new object graph, so the assertions below check
        // the copy rather than the original.
        BookingEntity copy = (BookingEntity) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("2100000002", copy.getOrderId());
        assertEquals("高级大床房 1间", copy.getBookingProductInfoDatas().get(0).getDetail());
    }
}
