package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one mail, with its people, attachments and the mails before and after it.
 */
public class EmailDetailBean implements Serializable {
    private String id;
    private String subject;
    private String datatime;
    private String content;
    private SendfromBean sendfrom;
    private SendtoBean sendto;
    private CopytoBean copyto;
    private SecrettoBean secretto;
    private List<AttachsBean> attachs;
    private BeforeBean before;
    private NextBean next;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SendfromBean getSendfrom() {
        return sendfrom;
    }

    public void setSendfrom(SendfromBean sendfrom) {
        this.sendfrom = sendfrom;
    }

    public SendtoBean getSendto() {
        return sendto;
    }

    public void setSendto(SendtoBean sendto) {
        this.sendto = sendto;
    }

    public CopytoBean getCopyto() {
        return copyto;
    }

    public void setCopyto(CopytoBean copyto) {
        this.copyto = copyto;
    }

    public SecrettoBean getSecretto() {
        return secretto;
    }

    public void setSecretto(SecrettoBean secretto) {
        this.secretto = secretto;
    }

    public List<AttachsBean> getAttachs() {
        return attachs;
    }

    public void setAttachs(List<AttachsBean> attachs) {
        this.attachs = attachs;
    }

    public BeforeBean getBefore() {
        return before;
    }

    public void setBefore(BeforeBean before) {
        this.before = before;
    }

    public NextBean getNext() {
        return next;
    }

    public void setNext(NextBean next) {
        this.next = next;
    }

    /**
     * The sender, names and ids in the same order.
     */
    public static class SendfromBean implements Serializable {
        private List<String> names;
        private List<String> ids;

        public List<String> getNames() {
            return names;
        }

        public void setNames(List<String> names) {
            this.names = names;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    /**
     * The To people, names and ids in the same order.
     */
    public static class SendtoBean extends SendfromBean {
    }

    /**
     * The Cc people, names and ids in the same order.
     */
    public static class CopytoBean extends SendfromBean {
    }

    /**
     * The Bcc people, names and ids in the same order.
     */
    public static class SecrettoBean extends SendfromBean {
    }

    /**
     * The previous mail: exist 1 when there is one.
     */
    public static class BeforeBean implements Serializable {
        private int exist;
        private String id;

        public int getExist() {
            return exist;
        }

        public void setExist(int exist) {
            this.exist = exist;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * The next mail: exist 1 when there is one.
     */
    public static class NextBean extends BeforeBean {
    }

    /**
     * An attachment: its id for the download URL, file name and size text. exist and canClick
     * are screen state, not server data; canClick is true until a download of it is under way.
     */
    public static class AttachsBean implements Serializable {
        private String attachid;
        private String objname;
        private String filesize;
        private boolean exist;//本地已下载
        private boolean canClick = true;//可点击

        public String getAttachid() {
            return attachid;
        }

        public void setAttachid(String attachid) {
            this.attachid = attachid;
        }

        public String getObjname() {
            return objname;
        }

        public void setObjname(String objname) {
            this.objname = objname;
        }

        public String getFilesize() {
            return filesize;
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        public boolean isExist() {
            return exist;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        public boolean isCanClick() {
            return canClick;
        }

        public void setCanClick(boolean canClick) {
            this.canClick = canClick;
        }
    }
}
