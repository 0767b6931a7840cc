/*
 * Keeps one process-wide list of Address records and serves parent/child and name lookups from it.
 * The constructor fills the list from a locally stored response. loadAreas asks the server once,
 * sending the stored version string. If the server's version differs, it replaces the list and
 * stores the new data and version. It then notifies every queued listener. After one successful
 * check, later calls answer at once, and setCurrentCity picks the located city from the list only
 * after a load finishes.
 */
package com.velnetro.risense_store.common.weight;

import android.text.TextUtils;

import com.cytaza.server.packet.store.dto.Address;
import com.cytaza.server.packet.store.response.system.SystemAddressResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.repertory.db.bean.JsonBeanInfo;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import app.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaManager {


    /**
     * Created lazily by self().
     */
    private static AreaManager areaManger;
    private List<Address> areas;
    /**
     * Stays true until one server reply succeeds; checking keeps a second request from starting
     * while one is in flight.
     */
    private boolean needCheck = true;
    private boolean checking = false;
    /**
     * Listeners wait here while a request runs. The list is cleared only after a success, so after
     * a failed check they stay queued and are notified by the next successful check.
     */
    private List<AreaManagerListener> tempListener;
    //用来定位的城市
    private Address storeAreaDto;



    /**
     * synchronized so two first callers cannot create two instances.
     */
    public static synchronized AreaManager self() {
        if (areaManger == null) {
            areaManger = new AreaManager();
        }
        return areaManger;
    }

    public List<Address> getAreas() {
        return areas;
    }

    /**
     * Scans the list in order and returns the pid of the first exact name match. Returns -1 for an
     * empty name or when nothing matches.
     */
    public long getPidByCityName(String city) {
        long pid = -1;
        if (TextUtils.isEmpty(city))
            return pid;
        for (Address storeAreaDto : areas) {
            if (storeAreaDto.getName().equals(city)) {
                pid = storeAreaDto.getPid();
                break;
            }
        }
        return pid;
    }

    private AreaManager() {
        areas = new ArrayList<>();
        tempListener = new ArrayList<>();
        // Uses the same key arguments (-1, -1, 1) as saveBean in loadAreas, so this reads what the
        // last successful update stored.
        SystemAddressResponse address = JsonBeanInfo.getBean(-1L, -1L, 1, SystemAddressResponse.class);
        if (address != null) {
            areas.addAll(address.getList());
        }

    }

    /**
     * Returns a new list of entries whose parent id equals pid. Entries with a null pid are
     * skipped, and an empty cache gives an empty list.
     */
    public List<Address> getByPid(Long pid) {
        List<Address> storeAreaDtoList = new ArrayList<>();
        if (areas.size() == 0) {
            return storeAreaDtoList;
        }
        for (Address storeAreaDto : areas) {
            Long currentPid = storeAreaDto.getPid();
            if (currentPid != null && currentPid.equals(pid)) {
                storeAreaDtoList.add(storeAreaDto);
            }
        }
        return storeAreaDtoList;
    }

    public void loadAreas(AreaManagerListener listener) {
        if (needCheck) {
            if (listener != null) {
                tempListener.add(listener);
            }
            if (!this.checking) {
                this.checking = true;
                if (areas.size() == 0) {
                    PrefsUtils.putString("SPREFERENCES_STORE_AREA_VERSION_STORE", null);//本地无地区数据时清空版本号，重新拉取全部数据
                }
                //从本地获取数据
                String areaVersion = PrefsUtils.getString("SPREFERENCES_STORE_AREA_VERSION_STORE");

                // The version sent is the stored one, or null when the cache was empty.
                WebServiceManage.getService(SystemWebService.class).getAddress(areaVersion).setCallback(new SCallBack<SystemAddressResponse>() {
                    @Override
                    public void callback(boolean hasResult, String msg, SystemAddressResponse response) {
                        // A failed check ends too, so the next loadAreas asks again.
                        checking = false;
                        if (hasResult) {
                            // Equal versions mean the cached list is current, so nothing is
                            // rewritten. For example, sending null and getting back any version
                            // replaces the whole list.
                            if (!response.getAreaVer().equals(areaVersion)) {
                                //开始重新读取城市
                                areas.clear();
                                areas.addAll(response.getList());//设置地区数据
                                PrefsUtils.putString("SPREFERENCES_STORE_AREA_VERSION_STORE", response.getAreaVer());
                                JsonBeanInfo.saveBean(-1L, -1L, 1, response); //存储到本地
                            }

                            // Set only on success; from now on loadAreas skips the network and
                            // calls the listener directly.
                            needCheck = false;
                            for (AreaManagerListener pendingListener : tempListener) {
                                pendingListener.loadOver();
                            }
                            tempListener.clear();
                        }
                    }
                });
            }
        } else {
            if (listener != null) {
                listener.loadOver();
            }
        }
    }

    public interface AreaManagerListener {
        void loadOver();
    }

    /**
     * The default is created once and cached, so later calls return the same object until
     * setCurrentCity finds a match.
     */
    public Address getCurrentCity() {
        if (storeAreaDto == null) { //没有定位的城市时使用默认城市，id与pid相同
            storeAreaDto = new Address();
            storeAreaDto.setName("青岛市");
            storeAreaDto.setId(370200L);
            storeAreaDto.setPid(370200L);
        }
        return storeAreaDto;
    }

    /**
     * The match runs inside loadOver, so it may happen later, after the server replies. If no name
     * matches, the current city is left unchanged.
     */
    public void setCurrentCity(String name) {
        this.loadAreas(new AreaManagerListener() {
            @Override
            public void loadOver() {
                for (Address storeAreaDto : areas) {
                    if (storeAreaDto.getName().equals(name)) {
                        AreaManager.this.storeAreaDto = storeAreaDto;
                        break;
                    }
                }
            }
        });
    }

    /**
     * Returns the areas whose parent id is the given area's id, but only when that area's id or
     * pid is 0. For example, an area with pid 0 lists its children, while one with id 370200 and
     * pid 370000 yields an empty list.
     */
    public List<Address> getByPidForPayAuth(Address storeAreaDto) {
        List<Address> storeAreaDtoList = new ArrayList<>();
        if (areas.isEmpty()) {
            return storeAreaDtoList;
        }
        Long pid = storeAreaDto.getId();

        for (Address area : areas) {
            Long currentPid = area.getPid();
            if (currentPid != null && currentPid.equals(pid) && (pid == 0 || storeAreaDto.getPid() == 0)) {
                storeAreaDtoList.add(area);
            }
        }
        return storeAreaDtoList;
    }

    /**
     * Also accepts names that contain cityName, and the first hit in list order wins. So "青岛"
     * matches "青岛市", and a short name can match an earlier, longer entry.
     */
    public long getPidByCityNameForAuth(String cityName) {
        long pid = -1;
        if (TextUtils.isEmpty(cityName)) {
            return pid;
        }
        for (Address storeAreaDto : areas) {
            if (storeAreaDto.getName().equals(cityName) || storeAreaDto.getName().contains(cityName)) {
                pid = storeAreaDto.getPid();
                break;
            }
        }
        return pid;
    }
}
