package com.gensee.entity;

/**
 * 打赏实体类
 */
public class Reward2 {
	/**
	 * These are strings, while kind holds a byte; this class does not map one to the other.
	 */
	public static final String TYPE_TIP = "tip";
	public static final String TYPE_GRAB = "grab";
	public static final String TYPE_CREATE = "create";
	public static final String TYPE_HONGBAO = "hongbao";// 红包
	/**
	 * 打赏的活动Id
	 */
	private String id;
	/**
	 * 打赏的用户ID
	 */
	private long userId;
	/**
	 * 打赏的用户昵称
	 */
	private String name;
	/**
	 * 打赏的金额
	 */
	private long amount;
	/**
	 * 红包的数量
	 */
	private int count;
	/**
	 * 打赏的总金额
	 */
	private long total;
	/**
	 * 打赏的接收者用户ID
	 */
	private long receiverId;
	/**
	 * 打赏的接收者昵称
	 */
	private String receiver;
	/**
	 * 打赏的介绍信
	 */
	private String comment;
	/**
	 * 打赏的时间
	 */
	private long time;
	/**
	 * 打赏的类型 红包类型
	 */
	private byte kind;
	/**
	 * Extra information. It stays null unless setExtra is called, since no constructor sets it.
	 */
	private String extra;
	/**
	 * 打赏的标签
	 */
	private String tag;

	/**
	 * Leaves every number at 0 and every string null until the setters fill them in.
	 */
	public Reward2() {

	}

	/**
	 * Parameter order differs from field order. userId, amount, receiverId and time are all long,
	 * so swapped arguments still compile. count, total, kind, extra and tag stay at 0 or null.
	 */
	public Reward2(long userId, long amount, String id, long receiverId,
			String name, String receiver, String comment, long time) {
		super();
		this.userId = userId;
		this.amount = amount;
		this.id = id;
		this.receiverId = receiverId;
		this.name = name;
		this.receiver = receiver;
		this.comment = comment;
		this.time = time;
	}

	/**
	 * 打赏的金额
	 * 
	 * @return
	 */
	public long getAmount() {
		return amount;
	}

	/**
	 * 打赏的介绍信
	 * 
	 * @return
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * 打赏的数量
	 * 
	 * @return
	 */
	public int getCount() {
		return count;
	}

	/**
	 * 打赏的类型
	 * 
	 * @return
	 */
	public byte getKind() {
		return kind;
	}

	/**
	 * 打赏的活动id
	 * 
	 * @return
	 */
	public String getId() {
		return id;
	}

	/**
	 * 附加信息
	 * 
	 * @return
	 */
	public String getExtra() {
		return extra;
	}

	/**
	 * 打赏的昵称
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * 打赏的接收者昵称
	 * 
	 * @return
	 */
	public String getReceiver() {
		return receiver;
	}

	/**
	 * 打赏的接收方id
	 * 
	 * @return
	 */
	public long getReceiverId() {
		return receiverId;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * 打赏的时间
	 * 
	 * @return
	 */
	public long getTime() {
		return time;
	}

	/**
	 * 打赏总金额
	 * 
	 * @return
	 */
	public long getTotal() {
		return total;
	}

	/**
	 * 打赏的用户Id
	 * 
	 * @return
	 */
	public long getUserId() {
		return userId;
	}

	/**
	 * 设置打赏的金额
	 * 
	 * @param amount
	 */
	public void setAmount(long amount) {
		this.amount = amount;
	}

	/**
	 * 设置打赏的介绍信
	 * 
	 * @param comment
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * 设置打赏的数量
	 * 
	 * @param count
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * 设置打赏的类型
	 * 
	 * @param kind
	 */
	public void setKind(byte kind) {
		this.kind = kind;
	}

	/**
	 * 设置打赏的活动id
	 * 
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 设置附加信息
	 * 
	 * @param extra
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * 设置打赏的发布者名称
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 设置打赏的接收者名称
	 * 
	 * @param receiver
	 */
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	/**
	 * 设置打赏的接收者ID
	 * 
	 * @param receiverId
	 */
	public void setReceiverId(long receiverId) {
		this.receiverId = receiverId;
	}

	/**
	 * 设置打赏的标签
	 * 
	 * @param tag
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * 设置打赏的时间
	 * 
	 * @param time
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * 设置打赏的总金额
	 * 
	 * @param total
	 */
	public void setTotal(long total) {
		this.total = total;
	}

	/**
	 * 设置打赏的发布者id
	 * 
	 * @param userId
	 */
	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// The output is labelled "Reward", not Reward2. It leaves out count, kind, extra and tag,
		// so those never show when this object is printed.
		return "Reward [userId=" + userId + ", amount=" + amount + ", total="
				+ total + ", id=" + id + ", time=" + time + ", receiverId="
				+ receiverId + ", name=" + name + ", receiver=" + receiver
				+ ", comment=" + comment + "]";
	}
}
