/*
 * Requests the game category list with the single command 10016 and keeps the parsed result for
 * callers. fetchClasses starts the task on a ClassApiCall that targets ServerConfig's URL, and
 * handleSuccess turns the reply body into the stored list.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.ClassInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 游戏分类
 */
public class ClassRequest extends CommandResponseTask {

    /**
     * Returns this for chaining. getClasses gives null until a non-empty reply has been handled.
     */
    public ClassRequest fetchClasses() {
        ArrayList<Hashtable<String, Object>> arrayList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10016);
        arrayList.add(params);
        runTask(new ClassApiCall(), arrayList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String body) {
        switch (cmd) {
            case 10016:
                // An empty body leaves classes unset and success false, yet the method still
                // returns true, as it does for any other command number.
                if (!TextUtils.isEmpty(body)) {
                    List<ClassInfo> classList = ClassInfo.parseList(body);
                    setClasses(classList);
                    setSuccess(true);
                }
                break;
        }
        return true;
    }


    public void setClasses(List<ClassInfo> classes) {
        this.classes = classes;
    }

    public List<ClassInfo> getClasses() {
        return classes;
    }

    private List<ClassInfo> classes;

    class ClassApiCall extends SignedRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
