/*
 * Holds a set of item lists as one bean. It has eleven list fields, each typed to one of the
 * eleven nested item classes and reached through its own setter and getter. The nested classes
 * only store properties and have no logic beyond the toString in Jgq. Seven of them (SyggA to
 * SyggF and Jgq) carry the same nine properties, while Lbxx, Cnxh, Flxx and Ttxx carry smaller or
 * differently typed sets. No method reads one field to compute another, so every value stays
 * exactly as it was last stored.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class SYDataModel extends BaseModel {
	/**
	 * This field is declared apart from the other list fields further down. Java lets methods use
	 * fields declared later in the class, so the placement has no effect. It stays null until
	 * setSyggA is called.
	 */
	private List<SyggA> syggA;
	/**
	 * Stores the caller's list reference as is, with no copy and no null check, so later changes
	 * to that list show through getSyggC. Every list setter in this class works the same way.
	 */
	public void setSyggC(List<SyggC> syggC) {
		this.syggC = syggC;
	}
	/**
	 * Returns null until the setter has run, because the field has no initializer, so callers that
	 * iterate over the result must check for null first.
	 */
	public List<SyggC> getSyggC() {
		return syggC;
	}

	public void setSyggB(List<SyggB> syggB) {
		this.syggB = syggB;
	}
	public List<SyggB> getSyggB() {
		return syggB;
	}

	public void setSyggE(List<SyggE> syggE) {
		this.syggE = syggE;
	}
	public List<SyggE> getSyggE() {
		return syggE;
	}

	public void setSyggD(List<SyggD> syggD) {
		this.syggD = syggD;
	}
	public List<SyggD> getSyggD() {
		return syggD;
	}

	public void setLbxx(List<Lbxx> lbxx) {
		this.lbxx = lbxx;
	}
	public List<Lbxx> getLbxx() {
		return lbxx;
	}

	public void setCnxh(List<Cnxh> cnxh) {
		this.cnxh = cnxh;
	}
	public List<Cnxh> getCnxh() {
		return cnxh;
	}

	public void setFlxx(List<Flxx> flxx) {
		this.flxx = flxx;
	}
	public List<Flxx> getFlxx() {
		return flxx;
	}

	public void setTtxx(List<Ttxx> ttxx) {
		this.ttxx = ttxx;
	}
	public List<Ttxx> getTtxx() {
		return ttxx;
	}

	public void setSyggA(List<SyggA> syggA) {
		this.syggA = syggA;
	}

	public List<SyggA> getSyggA() {
		return syggA;
	}

	public void setSyggF(List<SyggF> syggF) {
		this.syggF = syggF;
	}

	public List<SyggF> getSyggF() {
		return syggF;
	}

	public void setJgq(List<Jgq> jgq) {
		this.jgq = jgq;
	}
	public List<Jgq> getJgq() {
		return jgq;
	}


	/**
	 * These fields are declared after the accessors that use them, and all of them start as null.
	 */
	private List<SyggC> syggC;
	private List<SyggB> syggB;
	private List<SyggE> syggE;
	private List<SyggD> syggD;
	private List<Lbxx> lbxx;
	private List<Cnxh> cnxh;
	private List<Flxx> flxx;
	private List<Ttxx> ttxx;
	private List<SyggF> syggF;
	private List<Jgq> jgq;

	/**
	 * One of seven classes with the same nine properties. The types are unrelated, so an instance
	 * of one cannot be passed where another is expected even though the fields match. As an inner
	 * class it needs an enclosing instance, for example outer.new SyggC().
	 */
	public class SyggC {
		/**
		 * The int fields default to 0 and target defaults to false when nothing sets them, so a
		 * stored 0 or false cannot be told apart from a value that was never set.
		 */
		private int link_type;
		private int l_type;
		private String attach_uri;
		private String id;
		private String title;
		/**
		 * skuIds and skuId are separate strings, and nothing here keeps one consistent with the
		 * other.
		 */
		private String skuIds;
		private String url;
		private String skuId;
		private boolean target;
		public void setLink_type(int link_type){
			this.link_type = link_type;
		}
		public int getLink_type(){
			return link_type;
		}
		public void setL_type(int l_type){
			this.l_type = l_type;
		}
		public int getL_type(){
			return l_type;
		}
		public void setAttach_uri(String attach_uri){
			this.attach_uri = attach_uri;
		}
		public String getAttach_uri(){
			return attach_uri;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return title;
		}
		public void setSkuIds(String skuIds){
			this.skuIds = skuIds;
		}
		public String getSkuIds(){
			return skuIds;
		}
		public void setUrl(String url){
			this.url = url;
		}
		public String getUrl(){
			return url;
		}
		public void setSkuId(String skuId){
			this.skuId = skuId;
		}
		public String getSkuId(){
			return skuId;
		}
		public void setTarget(boolean target){
			this.target = target;
		}
		/**
		 * This boolean accessor uses the get prefix rather than is, so anything that finds
		 * properties by accessor name must look for getTarget.
		 */
		public boolean getTarget(){
			return target;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
	}

	/**
	 * Has the same nine properties and defaults as SyggC. A change made to one of these classes
	 * does not carry over to the others.
	 */
	public class SyggB {
		private int link_type;
		private int l_type;
		private String attach_uri;
		private String id;
		private String title;
		private String skuIds;
		private String url;
		private String skuId;
		private boolean target;
		public void setLink_type(int link_type){
			this.link_type = link_type;
		}
		public int getLink_type(){
			return link_type;
		}
		public void setL_type(int l_type){
			this.l_type = l_type;
		}
		public int getL_type(){
			return l_type;
		}
		public void setAttach_uri(String attach_uri){
			this.attach_uri = attach_uri;
		}
		public String getAttach_uri(){
			return attach_uri;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return title;
		}
		public void setSkuIds(String skuIds){
			this.skuIds = skuIds;
		}
		public String getSkuIds(){
			return skuIds;
		}
		public void setUrl(String url){
			this.url = url;
		}
		public String getUrl(){
			return url;
		}
		public void setSkuId(String skuId){
			this.skuId = skuId;
		}
		public String getSkuId(){
			return skuId;
		}
		public void setTarget(boolean target){
			this.target = target;
		}
		public boolean getTarget(){
			return target;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
	}

	/**
	 * Has the same nine properties and defaults as SyggC, and like it needs an enclosing
	 * SYDataModel instance to be created.
	 */
	public class SyggE {
		private int link_type;
		private int l_type;
		private String attach_uri;
		private String id;
		private String title;
		private String skuIds;
		private String url;
		private String skuId;
		private boolean target;
		public void setLink_type(int link_type){
			this.link_type = link_type;
		}
		public int getLink_type(){
			return link_type;
		}
		public void setL_type(int l_type){
			this.l_type = l_type;
		}
		public int getL_type(){
			return l_type;
		}
		public void setAttach_uri(String attach_uri){
			this.attach_uri = attach_uri;
		}
		public String getAttach_uri(){
			return attach_uri;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return title;
		}
		public void setSkuIds(String skuIds){
			this.skuIds = skuIds;
		}
		public String getSkuIds(){
			return skuIds;
		}
		public void setUrl(String url){
			this.url = url;
		}
		public String getUrl(){
			return url;
		}
		public void setSkuId(String skuId){
			this.skuId = skuId;
		}
		public String getSkuId(){
			return skuId;
		}
		public void setTarget(boolean target){
			this.target = target;
		}
		public boolean getTarget(){
			return target;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
	}

	/**
	 * Has the same nine properties and defaults as SyggC, stored independently with no shared code
	 * between them.
	 */
	public class SyggD {
		private int link_type;
		private int l_type;
		private String attach_uri;
		private String id;
		private String title;
		private String skuIds;
		private String url;
		private String skuId;
		private boolean target;
		public void setLink_type(int link_type){
			this.link_type = link_type;
		}
		public int getLink_type(){
			return link_type;
		}
		public void setL_type(int l_type){
			this.l_type = l_type;
		}
		public int getL_type(){
			return l_type;
		}
		public void setAttach_uri(String attach_uri){
			this.attach_uri = attach_uri;
		}
		public String getAttach_uri(){
			return attach_uri;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return title;
		}
		public void setSkuIds(String skuIds){
			this.skuIds = skuIds;
		}
		public String getSkuIds(){
			return skuIds;
		}
		public void setUrl(String url){
			this.url = url;
		}
		public String getUrl(){
			return url;
		}
		public void setSkuId(String skuId){
			this.skuId = skuId;
		}
		public String getSkuId(){
			return skuId;
		}
		public void setTarget(boolean target){
			this.target = target;
		}
		public boolean getTarget(){
			return target;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
	}

	/**
	 * Keeps seven of the nine shared properties, leaving out l_type and target. Its link_type is
	 * still an int that defaults to 0.
	 */
	public class Lbxx {
		private String attach_uri;
		private String id;
		private String title;
		private String skuIds;
		private String url;
		private String skuId;
		private int link_type;
		public void setAttach_uri(String attach_uri){
			this.attach_uri = attach_uri;
		}
		public String getAttach_uri(){
			return attach_uri;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return title;
		}
		public void setSkuId(String skuId){
			this.skuId = skuId;
		}
		public String getSkuId(){
			return skuId;
		}
		public void setUrl(String url){
			this.url = url;
		}
		public String getUrl(){
			return url;
		}
		public void setLink_type(int link_type){
			this.link_type = link_type;
		}
		public int getLink_type(){
			return link_type;
		}
		public void setSkuIds(String skuIds){
			this.skuIds = skuIds;
		}
		public String getSkuIds(){
			return skuIds;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
	}

	/**
	 * Unlike the other item classes it extends BaseModel, so it inherits whatever that base adds
	 * on top of its four string fields.
	 */
	public class Cnxh  extends BaseModel{
		private String id;
		private String title;
		/**
		 * link_type is a String here but an int in the other item classes, so it reads as null
		 * rather than 0 when unset. Comparing it with another class's link_type needs a
		 * conversion.
		 */
		private String link_type;
		private String url;
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return title;
		}
		public void setUrl(String url){
			this.url = url;
		}
		public String getUrl(){
			return url;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
		public void setLink_type(String link_type){
			this.link_type = link_type;
		}
		public String getLink_type(){
			return link_type;
		}
	}

	/**
	 * Holds only an id and an alias_name, both strings that are null until set.
	 */
	public class Flxx {
		private String id;
		private String alias_name;
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
		public void setAlias_name(String alias_name){
			this.alias_name = alias_name;
		}
		public String getAlias_name(){
			return alias_name;
		}
	}

	/**
	 * Keeps its address in link_url instead of url, so code that reads url from the other item
	 * classes must call getLink_url here.
	 */
	public class Ttxx {
		private String skuId;
		private String title;
		private String skuIds;
		private String link_url;
		private int link_type;
		public void setLink_url(String link_url){
			this.link_url = link_url;
		}
		public String getLink_url(){
			return link_url;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return title;
		}
		public void setSkuIds(String skuIds){
			this.skuIds = skuIds;
		}
		public String getSkuIds(){
			return skuIds;
		}
		public void setSkuId(String skuId){
			this.skuId = skuId;
		}
		public String getSkuId(){
			return skuId;
		}
		public void setLink_type(int link_type){
			this.link_type = link_type;
		}
		public int getLink_type(){
			return link_type;
		}
	}

	/**
	 * Has the same nine properties as SyggC, even though its list field is the one declared first
	 * in the outer class.
	 */
	public class SyggA {
		private int link_type;
		private int l_type;
		private String attach_uri;
		private String id;
		private String title;
		private String skuIds;
		private String url;
		private String skuId;
		private boolean target;
		public void setLink_type(int link_type){
			this.link_type = link_type;
		}
		public int getLink_type(){
			return link_type;
		}
		public void setL_type(int l_type){
			this.l_type = l_type;
		}
		public int getL_type(){
			return l_type;
		}
		public void setAttach_uri(String attach_uri){
			this.attach_uri = attach_uri;
		}
		public String getAttach_uri(){
			return attach_uri;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return title;
		}
		public void setSkuIds(String skuIds){
			this.skuIds = skuIds;
		}
		public String getSkuIds(){
			return skuIds;
		}
		public void setUrl(String url){
			this.url = url;
		}
		public String getUrl(){
			return url;
		}
		public void setSkuId(String skuId){
			this.skuId = skuId;
		}
		public String getSkuId(){
			return skuId;
		}
		public void setTarget(boolean target){
			this.target = target;
		}
		public boolean getTarget(){
			return target;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
	}

	/**
	 * Has the same nine properties and defaults as SyggC.
	 */
	public class SyggF {
		private int link_type;
		private int l_type;
		private String attach_uri;
		private String id;
		private String title;
		private String skuIds;
		private String url;
		private String skuId;
		private boolean target;
		public void setLink_type(int link_type){
			this.link_type = link_type;
		}
		public int getLink_type(){
			return link_type;
		}
		public void setL_type(int l_type){
			this.l_type = l_type;
		}
		public int getL_type(){
			return l_type;
		}
		public void setAttach_uri(String attach_uri){
			this.attach_uri = attach_uri;
		}
		public String getAttach_uri(){
			return attach_uri;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return title;
		}
		public void setSkuIds(String skuIds){
			this.skuIds = skuIds;
		}
		public String getSkuIds(){
			return skuIds;
		}
		public void setUrl(String url){
			this.url = url;
		}
		public String getUrl(){
			return url;
		}
		public void setSkuId(String skuId){
			this.skuId = skuId;
		}
		public String getSkuId(){
			return skuId;
		}
		public void setTarget(boolean target){
			this.target = target;
		}
		public boolean getTarget(){
			return target;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
	}

	/**
	 * Has the same nine properties as SyggC and adds a toString that prints all of them.
	 */
	public class Jgq {
		private int link_type;
		private int l_type;
		private String attach_uri;
		private String id;
		private String title;
		private String skuIds;
		private String url;
		private String skuId;
		private boolean target;
		public void setLink_type(int link_type){
			this.link_type = link_type;
		}
		public int getLink_type(){
			return link_type;
		}
		public void setL_type(int l_type){
			this.l_type = l_type;
		}
		public int getL_type(){
			return l_type;
		}
		public void setAttach_uri(String attach_uri){
			this.attach_uri = attach_uri;
		}
		public String getAttach_uri(){
			return attach_uri;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return title;
		}
		public void setSkuIds(String skuIds){
			this.skuIds = skuIds;
		}
		public String getSkuIds(){
			return skuIds;
		}
		public void setUrl(String url){
			this.url = url;
		}
		public String getUrl(){
			return url;
		}
		public void setSkuId(String skuId){
			this.skuId = skuId;
		}
		public String getSkuId(){
			return skuId;
		}
		public void setTarget(boolean target){
			this.target = target;
		}
		public boolean getTarget(){
			return target;
		}
		/**
		 * Builds a one-line dump of all nine fields. String fields are wrapped in single quotes
		 * but the ints and target are not, and a null string prints as the text null inside the
		 * quotes. For example, with link_type 2, title "A" and everything else unset, the result
		 * is Jgq{link_type=2, l_type=0, attach_uri='null', id='null', title='A', skuIds='null',
		 * url='null', skuId='null', target=false}.
		 */
		@Override
		public String toString() {
			return "Jgq{" +
					"link_type=" + link_type +
					", l_type=" + l_type +
					", attach_uri='" + attach_uri + '\'' +
					", id='" + id + '\'' +
					", title='" + title + '\'' +
					", skuIds='" + skuIds + '\'' +
					", url='" + url + '\'' +
					", skuId='" + skuId + '\'' +
					", target=" + target +
					'}';
		}
	}
}
