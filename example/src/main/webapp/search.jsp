<%@ page contentType="application/json; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"
	import="br.com.norbebex.tagria.example.ExampleData" %>
<%-- Answers the autocomplete's post: term, maxResults and the kind parameter. --%>
<%= ExampleData.search(request.getParameter("kind"), request.getParameter("term"), Integer.parseInt(request.getParameter("maxResults"))) %>
